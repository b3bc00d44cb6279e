package app.settings.list

/** The config list's adapter, under the name the row binding code uses. */
typealias ConfigItemAdapter = app.common.fragment.WfListAdapter
