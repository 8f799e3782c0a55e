/*
 * Carries a points-balance reply as a mutable return code and a PointsResult, implementing the
 * accessors that InspirePointsResponseBase builds on. The copy constructor takes any base instance
 * and copies its results into a new PointsResultImpl, so the copy does not share the source's
 * result object. validate rejects a missing return code, which isSuccessful in the base class
 * needs to be non-null.
 */
package app.model;

import app.util2.StringUtils;
import app.validation.ValidationException;
import java.util.ArrayList;
import java.util.List;

public class InspirePointsResponse extends InspirePointsResponseBase {

    String returnCode;
    PointsResult results;

    public InspirePointsResponse(InspirePointsResponseBase source) {
        this();
        this.copyFrom(source);
    }

    public InspirePointsResponse complete() {
        return this;
    }

    @Override
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * A null results value stays null instead of being wrapped.
     */
    public void copyFrom(InspirePointsResponseBase source) {
        returnCode = source.getReturnCode();
        results = source.getResults() == null ? null : new PointsResultImpl((source.getResults()));
    }

    public void setResults(PointsResult results) {
        this.results = results;
    }

    /**
     * Equal only to another InspirePointsResponse whose return code and results are equal, with
     * nulls matching nulls. Results compare through their own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        InspirePointsResponseBase that = (InspirePointsResponseBase) other;
        if (getReturnCode() != null ? !getReturnCode().equals(that.getReturnCode()) : that.getReturnCode() != null) return false;
        if (getResults() != null ? !getResults().equals(that.getResults()) : that.getResults() != null) return false;
        return true;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public PointsResult getResults() {
        return results;
    }

    @Override
    public int hashCode() {
        int result = getReturnCode() != null ? getReturnCode().hashCode() : 0;
        result = 31 * result + (getResults() != null ? getResults().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {

        return "InspirePointsResponse{" +

                "returnCode=" + returnCode +
                ", results=" + results +


        "}";
    }

    /**
     * Collects missing required fields (only returnCode is checked) and throws one
     * ValidationException naming them joined by commas. Null results are allowed.
     */
    public InspirePointsResponseBase validate() {
        final List<String> missingFields = new ArrayList<>();
        if (getReturnCode() == null) missingFields.add("returnCode");
        if (!missingFields.isEmpty()) throw new ValidationException("Null nonnull fields: " + StringUtils.join(missingFields, ", "));
        return this;
    }

    /**
     * Package-private, so outside the package instances come from the copy constructor.
     */
    InspirePointsResponse() {
    }

    /**
     * Mutable value holder for a client id and two balances, used as the copied form of any
     * PointsResult.
     */
    public static class PointsResultImpl implements PointsResult {

        int clientId;
        double points;
        double pointsDollars;

        public PointsResultImpl(PointsResult source) {
            this();
            this.copyFrom(source);
        }

        @Override
        public int getClientId() {
            return clientId;
        }

        public void setPointsDollars(double pointsDollars) {
            this.pointsDollars = pointsDollars;
        }

        public PointsResultImpl complete() {
            return this;
        }

        public void copyFrom(PointsResult source) {
            clientId = source.getClientId();
            points = source.getPoints();
            pointsDollars = source.getPointsDollars();
        }

        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        /**
         * Doubles compare with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
         * matching the bit-based hashCode.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (other == null || getClass() != other.getClass()) return false;
            PointsResult that = (PointsResult) other;
            if (getClientId() != that.getClientId()) return false;
            if (Double.compare(getPoints(), that.getPoints()) != 0) return false;
            return Double.compare(getPointsDollars(), that.getPointsDollars()) == 0;
        }

        @Override
        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        /**
         * Folds each double's 64-bit pattern into 32 bits by XORing its halves. For example,
         * client id 5 with both balances 0.0 gives 5*31*31 = 4805, since 0.0 has all bits zero.
         */
        @Override
        public int hashCode() {
            int result;
            long temp;
            result = getClientId();
            temp = Double.doubleToLongBits(getPoints());
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(getPointsDollars());
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        @Override
        public double getPointsDollars() {
            return pointsDollars;
        }

        /**
         * Prints clientId, points and pointsDollars under the labels idClientCLM, soldePoints and
         * soldePointsDollars.
         */
        @Override
        public String toString() {

            return "ResultInspirePoint{" +

                    "idClientCLM=" + clientId +
                    ", soldePoints=" + points +
                    ", soldePointsDollars=" + pointsDollars +


            "}";
        }

        public PointsResultImpl() {
        }
    }
}
