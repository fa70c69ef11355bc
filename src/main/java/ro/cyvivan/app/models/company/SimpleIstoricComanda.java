/*
 * Holds one page of order-history results, as filled by Jackson from JSON or rebuilt from an
 * Android Parcel, together with nested value types for the rows, the filter values, and extra data
 * with branch and service lists. JSON binding goes through the no-arg constructors and setters,
 * while passing between Android components goes through writeToParcel and the Parcel constructors,
 * each class writing and reading its own fields. The outer writeToParcel nests additionalData and
 * filters as Parcelables and the rows as a list, so every nested class must keep its read order
 * equal to its write order. The lists start empty from field initializers, and the Parcel
 * constructors fill those same lists.
 */
package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Unknown keys in the top-level JSON object are skipped; the same annotation is on items, while
 * filters, additionalData, branches and services carry none, so how extra keys inside them are
 * handled rests on the mapper's own settings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleIstoricComanda implements Parcelable {
	/**
	 * Starts as an empty list so the Parcel constructor can read rows straight into it; the full
	 * constructor and setItems replace it with the caller's list, which may be null.
	 */
	protected ArrayList<items> items = new  ArrayList<items>();
    protected additionalData additionalData ;
    protected filters filters ;
    /**
     * These four ints are written and read as plain values right after filters, in this
     * declaration order; nothing checks them against each other, so page is not kept within pages,
     * for example.
     */
    protected int current;
    protected int page;
    protected int pages;
    protected int total;
	
    public SimpleIstoricComanda() {
	}

    /**
     * Fields are read in exactly the order writeToParcel writes them. items is read last, into the
     * list created by the field initializer.
     */
    public SimpleIstoricComanda(Parcel in) {
    	// readParcelable uses the nested class's loader to rebuild the object whose class name
    	// writeParcelable stored; a null written by writeToParcel comes back as null here.
    	additionalData = in.readParcelable(additionalData.class.getClassLoader());
    	  this.filters = in.readParcelable(SimpleIstoricComanda.filters.class.getClassLoader());
          this.current = in.readInt();
          this.page = in.readInt();
          this.pages = in.readInt();
          this.total = in.readInt();
          // readList appends to the existing list rather than replacing it, and the items class
          // loader lets each element, stored with its class name by writeList, be rebuilt through
          // items.CREATOR.
          in.readList(items, items.class.getClassLoader());
    }
    @JsonIgnore
    public static final Creator<SimpleIstoricComanda> CREATOR = new Creator<SimpleIstoricComanda>() {
		@Override
		public SimpleIstoricComanda[] newArray(int size) {
			return new SimpleIstoricComanda[size];
		}

		@Override
		public SimpleIstoricComanda createFromParcel(Parcel source) {
			return new SimpleIstoricComanda(source);
		}
	};
	
	/**
	 * Stores the caller's lists and nested objects by reference rather than copying them, so later
	 * changes to the passed items list show up in this object.
	 */
	public SimpleIstoricComanda(ArrayList<items> items,
			ro.cyvivan.app.models.company.SimpleIstoricComanda.additionalData additionalData,
			ro.cyvivan.app.models.company.SimpleIstoricComanda.filters filters,
			int current, int page, int pages, int total) {
		super();
		this.items = items;
		this.additionalData = additionalData;
		this.filters = filters;
		this.current = current;
		this.page = page;
		this.pages = pages;
		this.total = total;
	}

	
	@Override
	public String toString() {
		// Lists and nested objects print through their own toString; branches and services print
		// only their names.
		return "SimpleIstoricComanda [items=" + items + ", additionalData="
				+ additionalData + ", filters=" + filters + ", current="
				+ current + ", page=" + page + ", pages=" + pages + ", total="
				+ total + "]";
	}
	
	/**
	 * @return the current
	 */
	public int getCurrent() {
		return current;
	}

	/**
	 * @param current the current to set
	 */
	public void setCurrent(int current) {
		this.current = current;
	}

	/**
	 * @return the page
	 */
	public int getPage() {
		return page;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * @return the pages
	 */
	public int getPages() {
		return pages;
	}

	/**
	 * @param pages the pages to set
	 */
	public void setPages(int pages) {
		this.pages = pages;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @return the items
	 */
	public ArrayList<items> getItems() {
		// Returns the live list, so callers that add or remove rows change this object's state and
		// what writeToParcel will write.
		return items;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(ArrayList<items> items) {
		this.items = items;
	}


	public additionalData getAdditionalData() {
		return additionalData;
	}


	public void setAdditionalData(additionalData additionalData) {
		this.additionalData = additionalData;
	}


	public filters getFilters() {
		return filters;
	}

	public void setFilters(filters filters) {
		this.filters = filters;
	}

	/**
	 * Static so that Jackson and CREATOR can build instances without an outer
	 * SimpleIstoricComanda; all five values stay strings, with no parsing or date checking of from
	 * and to.
	 */
	public   static class filters implements Parcelable  {
		protected String from;
		protected String to;
		protected String opt;
		protected String acc;
		protected String serv;

		/**
		 * @return the from
		 */
		public String getFrom() {
			return from;
		}

		/**
		 * @param from the from to set
		 */
		public void setFrom(String from) {
			this.from = from;
		}

		/**
		 * @return the to
		 */
		public String getTo() {
			return to;
		}

		/**
		 * @param to the to to set
		 */
		public void setTo(String to) {
			this.to = to;
		}

		/**
		 * @return the opt
		 */
		public String getOpt() {
			return opt;
		}

		/**
		 * @param opt the opt to set
		 */
		public void setOpt(String opt) {
			this.opt = opt;
		}

		/**
		 * @return the acc
		 */
		public String getAcc() {
			return acc;
		}

		/**
		 * @param acc the acc to set
		 */
		public void setAcc(String acc) {
			this.acc = acc;
		}

		/**
		 * @return the serv
		 */
		public String getServ() {
			return serv;
		}

		/**
		 * @param serv the serv to set
		 */
		public void setServ(String serv) {
			this.serv = serv;
		}

		@Override
		public String toString() {
			return "filters [from=" + from + ", to=" + to + ", opt=" + opt
					+ ", acc=" + acc + ", serv=" + serv + "]";
		}

		public filters(String from, String to, String opt, String acc,
				String serv) {
			super();
			this.from = from;
			this.to = to;
			this.opt = opt;
			this.acc = acc;
			this.serv = serv;
		}

		public filters() {
		}

		public filters(Parcel source) {
			readFromParcel(source);
		}

		@Override
		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order acc, from, to, opt, serv differs from the declaration order;
			// readFromParcel repeats exactly this order, so reordering either method alone would
			// shift values into the wrong fields, for example acc's value would land in from.
			dest.writeString(acc);
			dest.writeString(from);
			dest.writeString(to);
			dest.writeString(opt);
			dest.writeString(serv);
		}

		/**
		 * Public and reused by the Parcel constructor; it overwrites all five fields from the
		 * current Parcel position, so it must be called exactly where a filters was written.
		 */
		public void readFromParcel(Parcel source) {
			acc = source.readString();
			from = source.readString();
			to = source.readString();
			opt = source.readString();
			serv = source.readString();
		}
		@JsonIgnore
		public static final Creator<filters> CREATOR = new Creator<filters>() {
			@Override
			public filters[] newArray(int size) {
				return new filters[size];
			}

			@Override
			public filters createFromParcel(Parcel source) {
				return new filters(source);
			}
		};
	}

	/**
	 * Each row holds only flat strings, streamed by writeToParcel and readFromParcel in
	 * declaration order; isPaid and platit are both kept as strings with no conversion to boolean.
	 */
	@JsonIgnoreProperties(ignoreUnknown=true)
	public  static class items implements Parcelable {
		protected String proforma;
		protected String date;
		protected String name;
		protected String platit;
		protected String isPaid;
		protected String description;
		protected String idToShare;
		protected String paymentUrl;

		public String getPaymentUrl() {
			return paymentUrl;
		}

		public void setPaymentUrl(String paymentUrl) {
			this.paymentUrl = paymentUrl;
		}

		public String getProforma() {
			return proforma;
		}

		public void setProforma(String proforma) {
			this.proforma = proforma;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPlatit() {
			return platit;
		}

		public void setPlatit(String platit) {
			this.platit = platit;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getIdToShare() {
			return idToShare;
		}

		public void setIdToShare(String idToShare) {
			this.idToShare = idToShare;
		}

		public String getIsPaid() {
			return isPaid;
		}

		public void setIsPaid(String isPaid) {
			this.isPaid = isPaid;
		}

		@Override
		public String toString() {
			return "items [proforma=" + proforma + ", date=" + date + ", name="
					+ name + ", platit=" + platit + ", isPaid=" + isPaid
					+ ", description=" + description + ", idToShare="
					+ idToShare + ", paymentUrl=" + paymentUrl + "]";
		}
		
		public items(String proforma, String date, String name, String platit,
				String isPaid, String description, String idToShare,
				String paymentUrl) {
			super();
			this.proforma = proforma;
			this.date = date;
			this.name = name;
			this.platit = platit;
			this.isPaid = isPaid;
			this.description = description;
			this.idToShare = idToShare;
			this.paymentUrl = paymentUrl;
		}
		
		public items() {
		}

		public items(Parcel source) {
			readFromParcel(source);
		}

		@Override
		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(proforma);
			dest.writeString(date);
			dest.writeString(name);
			dest.writeString(platit);
			dest.writeString(isPaid);
			dest.writeString(description);
			dest.writeString(idToShare);
			dest.writeString(paymentUrl);
		}

		/**
		 * Reads back in the same eight-field order writeToParcel uses; adding a field means adding
		 * it at the same position in both methods, otherwise every later field is shifted by one.
		 */
		public void readFromParcel(Parcel source) {
			proforma = source.readString();
			date = source.readString();
			name = source.readString();
			platit = source.readString();
			isPaid = source.readString();
			description = source.readString();
			idToShare = source.readString();
			paymentUrl = source.readString();
		}

		@JsonIgnore
		public static final Creator<items> CREATOR = new Creator<items>() {
			@Override
			public items[] newArray(int size) {
				return new items[size];
			}

			@Override
			public items createFromParcel(Parcel source) {
				return new items(source);
			}
		};
	}

	/**
	 * Groups the price total with the branch, service and new-service lists; the lists start empty
	 * so the Parcel constructor can fill them in place, while the full constructor and setters may
	 * swap in other lists or null.
	 */
	public  static class additionalData implements Parcelable {
		protected int hasBranching ;
		protected ArrayList<branches> branches = new  ArrayList<branches>() ;
		protected double totalPrice ;
		protected ArrayList<String> newServices = new  ArrayList<String>() ;
		protected ArrayList<services> services = new  ArrayList<services>() ;

		/**
		 * @return the services
		 */
		public ArrayList<services> getServices() {
			return services;
		}

		/**
		 * @param services the services to set
		 */
		public void setServices(ArrayList<services> services) {
			this.services = services;
		}

		public double getTotalPrice() {
			return totalPrice;
		}

		public void setTotalPrice(double totalPrice) {
			this.totalPrice = totalPrice;
		}

		public ArrayList<String> getNewServices() {
			return newServices;
		}

		public void setNewServices(ArrayList<String> newServices) {
			this.newServices = newServices;
		}

		public int getHasBranching() {
			return hasBranching;
		}

		public void setHasBranching(int hasBranching) {
			this.hasBranching = hasBranching;
		}

		public ArrayList<branches> getBranches() {
			return branches;
		}

		public void setBranches(ArrayList<branches> branches) {
			this.branches = branches;
		}

		@Override
		public String toString() {
			return "additionalData [hasBranching=" + hasBranching
					+ ", branches=" + branches + ", totalPrice=" + totalPrice
					+ ", newServices=" + newServices + ", services=" + services
					+ "]";
		}

		@Override
		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		public additionalData() {
		}

		public additionalData(int hasBranching, ArrayList<branches> branches,
				double totalPrice, ArrayList<String> newServices,
				ArrayList<services> services) {
			super();
			this.hasBranching = hasBranching;
			this.branches = branches;
			this.totalPrice = totalPrice;
			this.newServices = newServices;
			this.services = services;
		}

		/**
		 * Reads in the write order: hasBranching, branches, services, newServices, then
		 * totalPrice. readTypedList fills the branches and services lists through each class's
		 * CREATOR, so no class names are stored for those elements, unlike newServices, which goes
		 * through writeList and readList with a type tag per element.
		 */
		public additionalData(Parcel source) {
			hasBranching = source.readInt();
			source.readTypedList(branches, SimpleIstoricComanda.branches.CREATOR);
			source.readTypedList(services, SimpleIstoricComanda.services.CREATOR);
			source.readList(newServices, String.class.getClassLoader());
			totalPrice = source.readDouble();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(hasBranching);
			dest.writeTypedList(branches);
			dest.writeTypedList(services);
			dest.writeList(newServices);
			// totalPrice goes last on both sides; moving it ahead of the lists on one side only
			// would make the reader treat list data as the double.
			dest.writeDouble(totalPrice);
		}

		@JsonIgnore
		public static final Creator<additionalData> CREATOR = new Creator<additionalData>() {
			@Override
			public additionalData[] newArray(int size) {
				return new additionalData[size];
			}

			@Override
			public additionalData createFromParcel(Parcel source) {
				return new additionalData(source);
			}
		};
	}

	/**
	 * Like services, it writes and reads id then name; toString returns only name, so a list of
	 * two branches prints as [Name1, Name2] in additionalData.toString, and an entry without a
	 * name prints as null.
	 */
	public   static class branches implements Parcelable {
		protected String name ;
		protected String id ;

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @return the id
		 */
		public String getId() {
			return id;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(String id) {
			this.id = id;
		}

		public branches(String name, String id) {
			super();
			this.name = name;
			this.id = id;
		}
		
		public branches() {
		}

		@Override
		public String toString() {
			return name;
		}

		/**
		 * Delegates to readFromParcel so the Parcel constructor and any direct reread share one
		 * field order.
		 */
		public branches(Parcel source) {
			readFromParcel(source);
		}

		@Override
		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
		}

		public void readFromParcel(Parcel source) {
			id = source.readString();
			name = source.readString();
		}

		@JsonIgnore
		public static final Creator<branches> CREATOR = new Creator<branches>() {
			@Override
			public branches[] newArray(int size) {
				return new branches[size];
			}

			@Override
			public branches createFromParcel(Parcel source) {
				return new branches(source);
			}
		};
	}

	public static class services implements Parcelable {
		protected String id ;
		protected String name ;

		/**
		 * @return the id
		 */
		public String getId() {
			return id;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(String id) {
			this.id = id;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Returns the name alone, so a services object shows as its name wherever it is turned
		 * into text, including inside list output.
		 */
		@Override
		public String toString() {
			return name;
		}

		public services(String id, String name) {
			super();
			this.id = id;
			this.name = name;
		}
		
		public services() {
		}

		public services(Parcel source) {
			readFromParcel(source);
		}

		@Override
		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
		}

		public void readFromParcel(Parcel source) {
			id = source.readString();
			name = source.readString();
		}

		@JsonIgnore
		public static final Creator<services> CREATOR = new Creator<services>() {
			@Override
			public services[] newArray(int size) {
				return new services[size];
			}

			@Override
			public services createFromParcel(Parcel source) {
				return new services(source);
			}
		};
	}

    /**
     * Returns 0 because no field holds a file descriptor; every nested class returns 0 for the
     * same reason.
     */
    @JsonIgnore
    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	// writeParcelable stores the class name, then calls that object's writeToParcel with the
    	// given flags; the nested writeToParcel methods ignore flags, so the 0 here and the 1 on
    	// the next line produce the same output.
    	dest.writeParcelable(additionalData, 0);
        dest.writeParcelable(filters, 1);
        dest.writeInt(current);
        dest.writeInt(page);
        dest.writeInt(pages);
        dest.writeInt(total);
        // items is written last and read last by the Parcel constructor; writeList stores each row
        // with a Parcelable tag and its class name, and a null list is written as a count of -1.
        dest.writeList(items);
    }
}
