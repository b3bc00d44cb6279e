package app.ui.expandlist.model

typealias ConfigGroup<T> = com.thoughtbot.expandablerecyclerview.models.ExpandableGroup<T>
