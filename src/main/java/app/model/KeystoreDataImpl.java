/*
 * Mutable ProductInfo holding credentials and number values, filled through setters or copied from
 * another ProductInfo. Setters store what they are given, including the caller's list. copyFrom
 * gives the list its own ArrayList. equals and hashCode compare all five values through the
 * getters, with null treated as a value of its own.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class KeystoreDataImpl implements ProductInfo {

    String username;
    String password;
    String refreshToken;
    String dalleLiaNumber;
    List<String> dalleLiaNumbers;

    /**
     * Copy constructor; data must be non-null because copyFrom reads from it directly.
     */
    public KeystoreDataImpl(ProductInfo data) {
        this();
        copyFrom(data);
    }

    /**
     * Returns null for null; otherwise returns a new ArrayList with the same elements in the same
     * order, so later adds or removes on either list do not affect the other.
     */
    private List<String> copyList(List<String> list) {
        if (list == null) return null;
        List<String> nlist = new ArrayList<>();
        for (String item : list) {
            nlist.add(item);
        }
        return nlist;
    }

    /**
     * Keeps the caller's list itself, unlike copyFrom, so later changes to that list show through
     * this object.
     */
    public void setDalleLiaNumbers(List<String> list) {
        this.dalleLiaNumbers = list;
    }

    @Override
    public String getPassword() {
        return this.password;
    }

    public void setRefreshToken(String s) {
        this.refreshToken = s;
    }

    @Override
    public String getDalleLiaNumber() {
        return this.dalleLiaNumber;
    }

    public void setPassword(String s) {
        this.password = s;
    }

    /**
     * Returns this without any checks; any field may still be null.
     */
    public KeystoreDataImpl build() {
        return this;
    }

    /**
     * Overwrites all five fields, including with null when the source value is null.
     */
    public void copyFrom(ProductInfo data) {
        this.username = data.getUsername();
        this.password = data.getPassword();
        this.refreshToken = data.getRefreshToken();
        this.dalleLiaNumber = data.getDalleLiaNumber();
        this.dalleLiaNumbers = copyList(data.getDalleLiaNumbers());
    }

    public void setUsername(String s) {
        this.username = s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so another ProductInfo implementation with the same values
        // is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        ProductInfo that = (ProductInfo) o;

        // Null-safe comparison: two nulls count as equal, while a null and a non-null value do
        // not.
        if (getUsername() != null ? !getUsername().equals(that.getUsername()) : that.getUsername() != null)
            return false;
        if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null)
            return false;
        if (getRefreshToken() != null ? !getRefreshToken().equals(that.getRefreshToken()) : that.getRefreshToken() != null)
            return false;
        if (getDalleLiaNumber() != null ? !getDalleLiaNumber().equals(that.getDalleLiaNumber()) : that.getDalleLiaNumber() != null)
            return false;
        return getDalleLiaNumbers() != null ? getDalleLiaNumbers().equals(that.getDalleLiaNumbers()) : that.getDalleLiaNumbers() == null;
    }

    public void setDalleLiaNumber(String s) {
        this.dalleLiaNumber = s;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result = 31 * result + hash, and a null field adds 0, so an
        // instance with all fields null hashes to 0.
        int result = (getUsername() != null ? getUsername().hashCode() : 0);
        result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
        result = 31 * result + (getRefreshToken() != null ? getRefreshToken().hashCode() : 0);
        result = 31 * result + (getDalleLiaNumber() != null ? getDalleLiaNumber().hashCode() : 0);
        result = 31 * result + (getDalleLiaNumbers() != null ? getDalleLiaNumbers().hashCode() : 0);
        return result;
    }

    @Override
    public String getUsername() {
        return this.username;
    }

    @Override
    public String toString() {
        return "KeystoreData{" +
                "username=" + username +
                ", password=" + password +
                ", refreshToken=" + refreshToken +
                ", dalleLiaNumber=" + dalleLiaNumber +
                ", dalleLiaNumbers=" + dalleLiaNumbers +
                "}";
    }

    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public List<String> getDalleLiaNumbers() {
        return this.dalleLiaNumbers;
    }

    /**
     * Leaves every field null; KeystoreDataConverter.fromBm starts from this and fills the fields
     * through setters.
     */
    public KeystoreDataImpl() {
    }
}
