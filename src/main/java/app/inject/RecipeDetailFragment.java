package app.inject;

import app.fragment.BaseFragment;

/**
 * The recipe detail fragment base: RecipeItemInjector fills only the BaseFragment fields.
 */
public abstract class RecipeDetailFragment extends BaseFragment {
}
