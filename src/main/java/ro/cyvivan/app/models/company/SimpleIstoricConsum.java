/*
 * Holds one page of history records together with the filter values and extra data that came with
 * it, filled from JSON by Jackson and passed between Android components as a Parcelable. The outer
 * object owns a list of items, one filters object and one additionalData object, and
 * additionalData in turn owns lists of branches and services. Each class writes its fields to a
 * Parcel in a fixed order and reads them back in that same order in its Parcel constructor, so the
 * write and read methods of a class must always be changed together.
 */
package ro.cyvivan.app.models.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * JSON keys with no matching property are skipped instead of failing the mapping; the annotation
 * sits on this outer class only, not on the nested classes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleIstoricConsum implements Parcelable {
	/**
	 * Starts as an empty list so the Parcel constructor can fill it in place with readTypedList,
	 * and so getItems gives a non-null list after the no-argument constructor unless
	 * setItems(null) is called.
	 */
	protected ArrayList<items> items = new ArrayList<items>();
	protected additionalData additionalData;
	protected filters filters;
	/**
	 * The paging counters are stored exactly as given; nothing here checks that page lies within
	 * pages or that total matches the size of items.
	 */
	protected int current;
	protected int page;
	protected int pages;
	protected int total;

	/**
	 * Keeps the caller's list and objects by reference rather than copying them, so later changes
	 * the caller makes to them show up here.
	 */
	public SimpleIstoricConsum(ArrayList<items> items, additionalData additionalData, filters filters, int current,
			int page, int pages, int total) {
		super();
		this.items = items;
		this.additionalData = additionalData;
		this.filters = filters;
		this.current = current;
		this.page = page;
		this.pages = pages;
		this.total = total;
	}

	/**
	 * A no-argument constructor lets Jackson create the object first and then fill its properties.
	 */
	public SimpleIstoricConsum() {
		super();
	}

	/**
	 * Reads in exactly the order writeToParcel writes: additionalData, filters, the four ints,
	 * then items. Changing either side alone shifts every later value into the wrong field.
	 */
	public SimpleIstoricConsum(Parcel source) {
		additionalData = (additionalData) source.readParcelable(additionalData.class.getClassLoader());
		filters = (filters) source.readParcelable(filters.class.getClassLoader());
		current = source.readInt();
		page = source.readInt();
		pages = source.readInt();
		total = source.readInt();
		// CREATOR is a static field, so Java resolves it from the cast type alone and the null
		// value is never dereferenced.
		source.readTypedList(items, ((SimpleIstoricConsum.items) null).CREATOR);
	}

	public SimpleIstoricConsum.additionalData getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(SimpleIstoricConsum.additionalData additionalData) {
		this.additionalData = additionalData;
	}

	public SimpleIstoricConsum.filters getFilters() {
		return filters;
	}

	public void setFilters(SimpleIstoricConsum.filters filters) {
		this.filters = filters;
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@JsonIgnore
	public static final Creator<SimpleIstoricConsum> CREATOR = new Creator<SimpleIstoricConsum>() {

		public SimpleIstoricConsum[] newArray(int size) {
			return new SimpleIstoricConsum[size];
		}

		public SimpleIstoricConsum createFromParcel(Parcel source) {
			return new SimpleIstoricConsum(source);
		}
	};

	@JsonIgnore
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is not passed on to the nested objects. The order here must match the
	 * Parcel constructor, with items written last.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(additionalData, 0);
		dest.writeParcelable(filters, 1);
		dest.writeInt(current);
		dest.writeInt(page);
		dest.writeInt(pages);
		dest.writeInt(total);
		dest.writeTypedList(items);

	}

	/**
	 * Five string filter values, each stored as given; any of them may be null.
	 */
	public static class filters implements Parcelable {
		protected String from;
		protected String to;
		protected String opt;
		protected String acc;
		protected String serv;

		public String getFrom() {
			return from;
		}

		public void setFrom(String from) {
			this.from = from;
		}

		public String getTo() {
			return to;
		}

		public void setTo(String to) {
			this.to = to;
		}

		public String getOpt() {
			return opt;
		}

		public void setOpt(String opt) {
			this.opt = opt;
		}

		public String getAcc() {
			return acc;
		}

		public void setAcc(String acc) {
			this.acc = acc;
		}

		public String getServ() {
			return serv;
		}

		public void setServ(String serv) {
			this.serv = serv;
		}

		@Override
		public String toString() {
			return "filters [from=" + from + ", to=" + to + ", opt=" + opt + ", acc=" + acc + ", serv=" + serv + "]";
		}

		public filters(String from, String to, String opt, String acc, String serv) {
			super();
			this.from = from;
			this.to = to;
			this.opt = opt;
			this.acc = acc;
			this.serv = serv;
		}

		public filters() {
			super();
		}

		/**
		 * Fills every field through readFromParcel, so this constructor and writeToParcel share a
		 * single field order.
		 */
		public filters(Parcel source) {
			readFromParcel(source);
		}

		@JsonIgnore
		public static final Creator<SimpleIstoricConsum.filters> CREATOR = new Creator<SimpleIstoricConsum.filters>() {

			public SimpleIstoricConsum.filters[] newArray(int size) {
				return new SimpleIstoricConsum.filters[size];
			}

			public SimpleIstoricConsum.filters createFromParcel(Parcel source) {
				return new SimpleIstoricConsum.filters(source);
			}
		};

		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		/**
		 * acc is written first, not in declaration order. readFromParcel follows the same order;
		 * if only one side were reordered, the acc value would be read into from, and so on down
		 * the list.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(acc);
			dest.writeString(from);
			dest.writeString(to);
			dest.writeString(opt);
			dest.writeString(serv);
		}

		/**
		 * Overwrites all five fields with the next five strings in the Parcel.
		 */
		public void readFromParcel(Parcel source) {
			this.acc = source.readString();
			this.from = source.readString();
			this.to = source.readString();
			this.opt = source.readString();
			this.serv = source.readString();

		}
	}

	/**
	 * Extra data sent with a page: the branch and service lists, a list of service strings, a
	 * branching flag and a total price.
	 */
	public static class additionalData implements Parcelable {
		/**
		 * The lists start empty so the Parcel constructor can fill them in place with
		 * readTypedList and readList.
		 */
		protected ArrayList<SimpleIstoricConsum.branches> branches = new ArrayList<SimpleIstoricConsum.branches>();
		protected ArrayList<SimpleIstoricConsum.services> services = new ArrayList<SimpleIstoricConsum.services>();
		protected ArrayList<String> newServices = new ArrayList<String>();
		/**
		 * Kept as an int exactly as received; no value range is checked here.
		 */
		protected int hasBranching;
		protected double totalPrice;

		public additionalData() {
			super();
		}

		public additionalData(int hasBranching, ArrayList<SimpleIstoricConsum.branches> branches, double totalPrice,
				ArrayList<String> newServices, ArrayList<SimpleIstoricConsum.services> services) {
			super();
			this.hasBranching = hasBranching;
			this.branches = branches;
			this.totalPrice = totalPrice;
			this.newServices = newServices;
			this.services = services;
		}

		/**
		 * Order: hasBranching, branches, services, newServices, totalPrice. It must mirror
		 * writeToParcel, because the Parcel carries only values, not field names.
		 */
		public additionalData(Parcel source) {
			this.hasBranching = source.readInt();
			source.readTypedList(branches, SimpleIstoricConsum.branches.CREATOR);
			source.readTypedList(services, SimpleIstoricConsum.services.CREATOR);
			// newServices is written with writeList, so it is read back with readList, using the
			// String class loader for its elements.
			source.readList(newServices, String.class.getClassLoader());
			this.totalPrice = source.readDouble();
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

		public ArrayList<SimpleIstoricConsum.services> getServices() {
			return services;
		}

		public void setServices(ArrayList<SimpleIstoricConsum.services> services) {
			this.services = services;
		}

		public int getHasBranching() {
			return hasBranching;
		}

		public void setHasBranching(int hasBranching) {
			this.hasBranching = hasBranching;
		}

		public ArrayList<SimpleIstoricConsum.branches> getBranches() {
			return branches;
		}

		public void setBranches(ArrayList<SimpleIstoricConsum.branches> branches) {
			this.branches = branches;
		}

		@Override
		public String toString() {
			return "additionalData [hasBranching=" + hasBranching + ", branches=" + branches + ", totalPrice="
					+ totalPrice + ", newServices=" + newServices + ", services=" + services + "]";
		}

		@JsonIgnore
		public static final Creator<SimpleIstoricConsum.additionalData> CREATOR = new Creator<SimpleIstoricConsum.additionalData>() {

			public SimpleIstoricConsum.additionalData[] newArray(int size) {
				return new SimpleIstoricConsum.additionalData[size];
			}

			public SimpleIstoricConsum.additionalData createFromParcel(Parcel source) {
				return new SimpleIstoricConsum.additionalData(source);
			}
		};

		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		/**
		 * Each branches and services element is written through its own writeToParcel, so their
		 * internal order also matters when this object is read back.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(hasBranching);
			dest.writeTypedList(branches);
			dest.writeTypedList(services);
			dest.writeList(newServices);
			dest.writeDouble(totalPrice);
		}
	}

	/**
	 * A service with an id and a display name.
	 */
	public static class services implements Parcelable {
		protected String id;
		protected String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Returns only the name, so the string form of a list of services is a list of names; an
		 * unset name gives null.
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
			super();
		}

		public services(Parcel source) {
			readFromParcel(source);
		}

		@JsonIgnore
		public static final Creator<SimpleIstoricConsum.services> CREATOR = new Creator<SimpleIstoricConsum.services>() {

			public SimpleIstoricConsum.services[] newArray(int size) {
				return new SimpleIstoricConsum.services[size];
			}

			public SimpleIstoricConsum.services createFromParcel(Parcel source) {
				return new SimpleIstoricConsum.services(source);
			}
		};

		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		/**
		 * id then name, which matches readFromParcel.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
		}

		public void readFromParcel(Parcel source) {
			this.id = source.readString();
			this.name = source.readString();
		}
	}

	/**
	 * One history record: date, name, title and subtitle, all kept as plain strings with no
	 * parsing.
	 */
	public static class items implements Parcelable {
		protected String date;
		protected String name;
		protected String title;
		protected String subtitle;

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

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		@Override
		public String toString() {
			return "items [date=" + date + ", name=" + name + ", title=" + title + ", subtitle=" + subtitle + "]";
		}

		public items(String date, String name, String title, String subtitle) {
			super();
			this.date = date;
			this.name = name;
			this.title = title;
			this.subtitle = subtitle;
		}

		public items() {
			super();
		}

		public items(Parcel source) {
			readFromParcel(source);
		}

		@JsonIgnore
		public static final Creator<SimpleIstoricConsum.items> CREATOR = new Creator<SimpleIstoricConsum.items>() {

			public SimpleIstoricConsum.items[] newArray(int size) {
				return new SimpleIstoricConsum.items[size];
			}

			public SimpleIstoricConsum.items createFromParcel(Parcel source) {
				return new SimpleIstoricConsum.items(source);
			}
		};

		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		/**
		 * Written in declaration order, and readFromParcel reads the four strings back in that
		 * same order.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(date);
			dest.writeString(name);
			dest.writeString(title);
			dest.writeString(subtitle);
		}

		public void readFromParcel(Parcel source) {
			this.date = source.readString();
			this.name = source.readString();
			this.title = source.readString();
			this.subtitle = source.readString();
		}
	}

	/**
	 * A branch with a name and an id.
	 */
	public static class branches implements Parcelable {
		protected String name;
		protected String id;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * The constructor takes name before id, while the Parcel carries id first. Only the Parcel
		 * methods need to agree with each other.
		 */
		public branches(String name, String id) {
			super();
			this.name = name;
			this.id = id;
		}

		public branches() {
			super();
		}

		@Override
		public String toString() {
			// Like services, returns only the name, which may be null.
			return name;
		}

		public branches(Parcel source) {
			readFromParcel(source);
		}

		@JsonIgnore
		public static final Creator<SimpleIstoricConsum.branches> CREATOR = new Creator<SimpleIstoricConsum.branches>() {

			public SimpleIstoricConsum.branches[] newArray(int size) {
				return new SimpleIstoricConsum.branches[size];
			}

			public SimpleIstoricConsum.branches createFromParcel(Parcel source) {
				return new SimpleIstoricConsum.branches(source);
			}
		};

		@JsonIgnore
		public int describeContents() {
			return 0;
		}

		/**
		 * id then name; readFromParcel reads them back in the same order.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
		}

		public void readFromParcel(Parcel source) {
			this.id = source.readString();
			this.name = source.readString();
		}
	}

	/**
	 * The nested lists and objects are printed through their own toString methods, so branches and
	 * services appear as names only.
	 */
	@Override
	public String toString() {
		return "SimpleIstoricConsum [items=" + items + ", additionalData=" + additionalData + ", filters=" + filters
				+ ", current=" + current + ", page=" + page + ", pages=" + pages + ", total=" + total + "]";
	}

	/**
	 * Returns the stored list itself, so changes made by the caller change this object.
	 */
	public ArrayList<SimpleIstoricConsum.items> getItems() {
		return items;
	}

	public void setItems(ArrayList<SimpleIstoricConsum.items> items) {
		this.items = items;
	}

}
