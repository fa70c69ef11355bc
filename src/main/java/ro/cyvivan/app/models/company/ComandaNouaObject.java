/*
 * Holds a new order's data as Jackson reads it. The top object owns an offer and a cart list. The
 * offer groups the job choices and the contact credit types. Every nested object, list and string
 * starts out filled with an empty value, so a response that leaves out a key still gives non-null
 * values to the spinners and the cart. The toString methods call each other down the tree, so
 * printing the top object shows every list.
 */
package ro.cyvivan.app.models.company;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A new order ("comanda noua"): the offer the company picks from (job types, options, periods,
 * reactualizations, contact credits) and the cart it has filled so far.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComandaNouaObject {
    /**
     * Starts as an empty offer, so a call like getOfferData().getJobs().getPeriod() gets an empty
     * list when the response has no offerData key.
     */
    private OfferData offerData = new OfferData();
    private ArrayList<cartObject> shoppingCart = new ArrayList<>();

    public OfferData getOfferData() { return offerData; }
    public void setOfferData(OfferData offerData) { this.offerData = offerData; }
    public ArrayList<cartObject> getShoppingCart() { return shoppingCart; }
    public void setShoppingCart(ArrayList<cartObject> shoppingCart) { this.shoppingCart = shoppingCart; }

    @Override
    public String toString() {
        // The nested toString methods feed into this text: each offer list prints its item names,
        // and each cart item prints as its name and euro amount.
        return "ComandaNouaObject{offerData=" + offerData + ", shoppingCart=" + shoppingCart + '}';
    }

    /**
     * Each nested class carries its own ignoreUnknown annotation, because the one on the outer
     * class does not cover the nested classes. Without it, a default ObjectMapper would fail the
     * whole parse on an unknown key inside the offer. The nested classes are static so Jackson can
     * build them without an outer instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OfferData {
        private Jobs jobs = new Jobs();
        private Contact contact = new Contact();

        public Jobs getJobs() { return jobs; }
        public void setJobs(Jobs jobs) { this.jobs = jobs; }
        public Contact getContact() { return contact; }
        public void setContact(Contact contact) { this.contact = contact; }

        @Override
        public String toString() {
            return "OfferData{jobs=" + jobs + ", contact=" + contact + '}';
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Jobs {
        private ArrayList<baseObject> jobTypes = new ArrayList<>();
        private ArrayList<baseObject> options = new ArrayList<>();
        private ArrayList<baseObject> period = new ArrayList<>();
        private ArrayList<baseObject> reactualization = new ArrayList<>();

        public ArrayList<baseObject> getJobTypes() { return jobTypes; }
        public void setJobTypes(ArrayList<baseObject> jobTypes) { this.jobTypes = jobTypes; }
        public ArrayList<baseObject> getOptions() { return options; }
        public void setOptions(ArrayList<baseObject> options) { this.options = options; }
        public ArrayList<baseObject> getPeriod() { return period; }
        public void setPeriod(ArrayList<baseObject> period) { this.period = period; }
        public ArrayList<baseObject> getReactualization() { return reactualization; }
        public void setReactualization(ArrayList<baseObject> reactualization) { this.reactualization = reactualization; }

        @Override
        public String toString() {
            return "Jobs{jobTypes=" + jobTypes + ", options=" + options + ", period=" + period + ", reactualization=" + reactualization + '}';
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Contact {
        private ArrayList<baseObject> creditTypes = new ArrayList<>();

        public ArrayList<baseObject> getCreditTypes() { return creditTypes; }
        public void setCreditTypes(ArrayList<baseObject> creditTypes) { this.creditTypes = creditTypes; }

        @Override
        public String toString() {
            return "Contact{creditTypes=" + creditTypes + '}';
        }
    }

    /** One choice of the offer, with its price text; selected 1 marks the one chosen. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class baseObject {
        /**
         * id and price stay as the text the server sends. Nothing in this class parses the price;
         * it is shown as it is.
         */
        private String id = "";
        private String name = "";
        private String price = "";
        /**
         * An int as the server sends it, 0 by default, so an item whose JSON has no selected key
         * counts as not chosen.
         */
        private int selected;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public int getSelected() { return selected; }
        public void setSelected(int selected) { this.selected = selected; }

        /** The name is what the spinners show. */
        @Override
        public String toString() {
            return name;
        }
    }

    /** A product in the cart and its price. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class cartObject {
        private String id = "";
        private String name = "";
        /**
         * Starts as a zero price, so toString can read price.euro on a cart item that came without
         * a price key.
         */
        private Price price = new Price();

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Price getPrice() { return price; }
        public void setPrice(Price price) { this.price = price; }

        @Override
        public String toString() {
            // Reads Price's private euro field directly, which the enclosing class allows. A
            // double prints with a decimal point: name "Job" and euro 49 give "Job (49.0)".
            return name + " (" + price.euro + ")";
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Price {
        /**
         * The amount in euro as a double, 0.0 when absent. Price has no toString of its own, so
         * its value appears only through cartObject.
         */
        private double euro;

        public double getEuro() { return euro; }
        public void setEuro(double euro) { this.euro = euro; }
    }
}
