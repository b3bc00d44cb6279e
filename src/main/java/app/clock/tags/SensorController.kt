package app.clock.tags

/** What the engine hands its tag parser to switch the heart-rate sensor: the service's engine. */
typealias SensorController = ToggleListener
