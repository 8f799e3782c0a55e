/*
 * An abstract, empty subclass of SubscriptionActivity that adds no members.
 */
package app.injection8;

import com.norvabex.android.common.activity.SubscriptionActivity;

public abstract class ActivityModule extends SubscriptionActivity {

}
