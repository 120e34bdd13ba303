package wl

typealias LiveDataDefaults = app.livedata.LiveDataDefaults
