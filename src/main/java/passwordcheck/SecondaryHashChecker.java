package passwordcheck;

import inject.Injectable;

@Injectable
public class SecondaryHashChecker extends HashedPasswordChecker {

    @Override
    protected String getExpectedHash() {
        return "2aacad6813d8727c8ea63486242d30ad2dc3ee22dce883648288176e5b97ab69";
    }
}
