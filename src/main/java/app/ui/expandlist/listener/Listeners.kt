package app.ui.expandlist.listener

/** A child row's check change, reported with its flat position. */
typealias SelectListener = com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildCheckChangedListener

/** The rows of a group whose checked states changed. */
typealias RangeListener = com.thoughtbot.expandablecheckrecyclerview.listeners.OnChildrenCheckStateChangedListener
