package passwordcheck;

import inject.Injectable;

@Injectable
public class PrimaryHashChecker extends HashedPasswordChecker {

    @Override
    protected String getExpectedHash() {
		return "edc96cc2eac0919aa4d96b86f2c17b4ee1c6ebe7db5bce318465a14b1c7f2642";
	}
}
