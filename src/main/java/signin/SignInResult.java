/*
 * Deprecated Result that pairs a sign-in Status with the GoogleSignInAccount it produced; both are
 * stored as given, and the constructor does not check either for null.
 */
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

@Deprecated
public class SignInResult implements Result {
	private final GoogleSignInAccount account;
	private final Status status;

	public SignInResult(GoogleSignInAccount googleSignInAccount, Status status) {
		this.account = googleSignInAccount;
		this.status = status;
	}

	public GoogleSignInAccount getAccount() {
		return this.account;
	}

	@Override
	public Status getStatus() {
		return this.status;
	}
}
