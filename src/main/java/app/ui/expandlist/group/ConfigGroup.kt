package app.ui.expandlist.group

typealias ConfigGroup = com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<*>
