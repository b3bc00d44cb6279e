package app.ui.expandlist.selection.model

typealias CheckableGroup = com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
typealias SelectableGroup = com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup
