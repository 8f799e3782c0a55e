package app.syneren

import f0.g_2

/** Signals that an anchored drag has finished. */
internal class SyneRenFinished : g_2("Anchored drag finished")
