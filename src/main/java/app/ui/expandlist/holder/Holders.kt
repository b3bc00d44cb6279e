package app.ui.expandlist.holder

/** The config list's row holders are the expandable list library's. */
typealias GroupViewHolder = com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
typealias ChildViewHolder = com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
