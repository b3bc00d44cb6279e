package app.ui.expandlist.selection

typealias SelectionHelper = com.thoughtbot.expandablecheckrecyclerview.ChildCheckController
