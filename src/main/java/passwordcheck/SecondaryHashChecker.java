/*
 * Hashed password checker like the primary one, but with a different fixed hex salt:hash pair.
 */
package passwordcheck;

import inject.Injectable;

@Injectable
public class SecondaryHashChecker extends HashedPasswordChecker {

    @Override
    protected String getExpectedHash() {
        return "c197569496092355aaa5af15319ee7e0:2a2d02d4d9fccd03d01b42646388a32654a4a4e5";
    }
}
