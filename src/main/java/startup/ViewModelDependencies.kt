package startup

/**
 * What the Application hands the declarative view-model library beside the image provider at
 * start; the library keeps it for the screens.
 */
class ViewModelDependencies
