package app.account;

import app.model.CodedItem;
import app.model.JwtTokenBase;
import app.model.Section;
import app.request.ChangePasswordBody;
import app.request.GuestLoginBody;
import app.request.LoginBody;
import app.request.RefreshTokenBody;
import app.request.UserProfileBody;
import app.response2.SaveProfileResponse;
import app.response2.SuccessResponse;
import app.task.ResultSource;

/**
 * The customer account REST calls (CustomerApi): tokens for customers, guests and kiosks, the
 * profile, the password and closing the account. Each call is started by its caller.
 */
public interface CustomerApiContract {
    ResultSource<JwtTokenBase> createCustomer(String langId, UserProfileBody body, String recaptcha, String recaptchaApp);

    ResultSource<SaveProfileResponse> getCustomerSession(String langId, UserProfileBody body, String recaptcha, String recaptchaApp);

    ResultSource<JwtTokenBase> loginCustomer(String langId, LoginBody body, String recaptcha, String recaptchaApp);

    ResultSource<Section> getCustomer(String langId);

    ResultSource<SuccessResponse> changePassword(ChangePasswordBody body);

    ResultSource<JwtTokenBase> refreshCustomerToken(String langId, RefreshTokenBody body);

    ResultSource<JwtTokenBase> getGuestToken(String langId, GuestLoginBody body);

    ResultSource<JwtTokenBase> loginKiosk(String langId, LoginBody body);

    ResultSource<CodedItem> disableCustomer(String langId);
}
