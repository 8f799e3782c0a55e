/*
 * Declares the three keys a title-and-message banner is stored under and passes them, with the
 * binding and two flags, to BaseItem.
 */
package app.myoffers2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keys read and written by IxneLixBanner; the property list handed to BaseItem is
 * allProperties.
 */
public class IxneLixBannerProperties extends BaseItem<IxneLixBanner> {
    public static final ParameterizedKey<TextModel> title = new ParameterizedKey<TextModel>("title", "getTitle", "setTitle", TextModel.class);
    public static final ParameterizedKey<TextModel> message = new ParameterizedKey<TextModel>("message", "getMessage", "setMessage", TextModel.class);
    /**
     * Uses the same name strings as the hidden keys elsewhere but is a separate object, so only
     * this key reaches the banner's hidden value.
     */
    public static final ParameterizedKey<Boolean> hidden = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Unmodifiable, so BaseItem cannot change this static list, which every instance shares.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(IxneLixBannerProperties.title, IxneLixBannerProperties.message, IxneLixBannerProperties.hidden));

    public IxneLixBannerProperties(final IxneLixBanner binding, final boolean keepSynced, final boolean enableMultiLoad) {
        super(binding, keepSynced, enableMultiLoad, IxneLixBannerProperties.allProperties);
    }
}
