/*
 * Mutable ScanSnapshot pairing a product SKU with a scan time, copying the Date on the way in and
 * on the way out so callers never share it. The no-argument constructor is package-private, so
 * outside code starts from builder(), the builder's copy constructor or the public copy
 * constructor. build does no checks; validate is the separate step that rejects missing fields.
 */
package app.model;

import app.util2.StringUtils;
import app.validation.ValidationException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScanSnapshotImpl implements ScanSnapshot {

    /**
     * A null source throws NullPointerException in copyFrom.
     */
    public ScanSnapshotImpl(ScanSnapshot source) {
        this();
        copyFrom(source);
    }

    public static ScanSnapshotBuilder builder() {
        return new ScanSnapshotBuilder();
    }

    /**
     * Wraps one instance; build returns that same instance, so later with-calls still change it.
     */
    public static class ScanSnapshotBuilder {
        private final ScanSnapshotImpl snapshot;

        public ScanSnapshotBuilder() {
            snapshot = new ScanSnapshotImpl();
        }

        public ScanSnapshotImpl build() {
            return this.snapshot.build();
        }

        public ScanSnapshotBuilder withMomentOfScan(Date momentOfScan) {
            this.snapshot.setMomentOfScan(momentOfScan);
            return this;
        }

        public ScanSnapshotBuilder withProductSku(String productSku) {
            this.snapshot.setProductSku(productSku);
            return this;
        }

        public ScanSnapshotBuilder(ScanSnapshot source) {
            this.snapshot = new ScanSnapshotImpl(source);
        }
    }

    @Override
    public String getProductSku() {
        return productSku;
    }
    @Override
    public Date getMomentOfScan() {
        // A fresh copy on every call, so changing the returned Date leaves this snapshot
        // unchanged.
        if (momentOfScan == null) {
            return null;
        }
        return new Date(momentOfScan.getTime());
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    /**
     * Collects every missing name before throwing; e.g. with neither field set, the message names
     * productSku then momentOfScan.
     */
    public ScanSnapshot validate() {
        List<String> missing = new ArrayList<String>();

        if (getProductSku() == null) {
            missing.add("productSku");
        }
        if (getMomentOfScan() == null) {
            missing.add("momentOfScan");
        }

        if (!missing.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
        }

        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match; Date equality compares millisecond times, so two copies of one
        // instant are equal.
        if (o == null || getClass() != o.getClass()) return false;

        ScanSnapshot that = (ScanSnapshot) o;

        if (getProductSku() != null ? !getProductSku().equals(that.getProductSku()) : that.getProductSku() != null)
            return false;
        if (getMomentOfScan() != null ? !getMomentOfScan().equals(that.getMomentOfScan()) : that.getMomentOfScan() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = getProductSku() != null ? getProductSku().hashCode() : 0;
        // Each getter call here makes a new Date copy; the hash still depends only on its time
        // value.
        result = 31 * result + (getMomentOfScan() != null ? getMomentOfScan().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the stored Date directly, without copying.
        return "ScanSnapshot{" +
                "productSku=" + productSku +
                ", momentOfScan=" + momentOfScan +
                '}';
    }

    public void setMomentOfScan(Date momentOfScan) {
        // Stores a copy, so later changes to the caller's Date do not reach this snapshot.
        this.momentOfScan = momentOfScan == null ? null : new Date(momentOfScan.getTime());
    }

    String productSku;
    Date momentOfScan;
    ScanSnapshotImpl() {
    }

    public ScanSnapshotImpl build() {
        return this;
    }

    public void copyFrom(ScanSnapshot source) {

        productSku = source.getProductSku();
        // Stores what the source getter returns without copying again; for a ScanSnapshotImpl
        // source that is already a fresh copy.
        momentOfScan = source.getMomentOfScan();

    }



}
