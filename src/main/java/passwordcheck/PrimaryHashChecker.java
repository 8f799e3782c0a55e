/*
 * Hashed password checker with a fixed hex salt:hash pair as its expected value.
 */
package passwordcheck;

import inject.Injectable;

@Injectable
public class PrimaryHashChecker extends HashedPasswordChecker {

    @Override
    protected String getExpectedHash() {
		return "faaa07450c94bfc8de15c42458a4b103:1d893d7b8482c56b8e25622510c767039037bb49";
	}
}
