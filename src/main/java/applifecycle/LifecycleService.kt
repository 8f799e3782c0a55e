package applifecycle

import app.ui2.KioskView

/** The service the application injector hands the Application: the AppScope's KioskView binding. */
typealias LifecycleService = KioskView
