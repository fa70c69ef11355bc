/*
 * Wraps one option list as a selectable group and keeps a second list, checkedItems, holding the
 * selected entries. The constructor seeds checkedItems from the entries' checked flags.
 * setCheckedItem then updates an entry's flag and that list together, so the two stay in step. The
 * getters render the selection as comma-joined names, comma-joined ids or a list of distinct ids.
 * Removal from checkedItems matches by identity, because Filter does not override equals.
 */
package ro.cyvivan.app.models.company;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown=true)
public class PublicFilterGroup {
	private static final String TAG = "PUBLIC_FILTER_GROUP";
	private String name;
	private ArrayList<PublicFilter.Filter> items;
	private ArrayList<PublicFilter.Filter> checkedItems;
	private boolean singleChoice = false;
	private boolean extendable = false;
	
	/**
	 * items must be non-null, because the loop dereferences it. checkedItems starts in item order
	 * and is built only here; setItems does not rebuild it.
	 */
	public PublicFilterGroup(String name, ArrayList<PublicFilter.Filter> items, boolean singleChoice, boolean extendable) {
		this.name = name;
		this.items = items;
		this.singleChoice = singleChoice;
		this.extendable = extendable;
		
		this.checkedItems = new ArrayList<PublicFilter.Filter>();
		
		for(PublicFilter.Filter f : items) {
			if(f.isChecked()) {
				this.checkedItems.add(f);
			}
		}
	}
	public PublicFilterGroup(String name, ArrayList<PublicFilter.Filter> items) {
		this(name, items, false);
	}
	public PublicFilterGroup(String name, ArrayList<PublicFilter.Filter> items, boolean singleChoice) {
		this(name, items, singleChoice, false);
	}
	
	public void setCheckedItem(int pos) {
		this.setCheckedItem(pos, false);
	}
	
	/**
	 * In single choice, when clear is set or the item is unchecked, every item is unchecked and
	 * removed, then pos is checked unless clear is set. Tapping an already checked item without
	 * clear does nothing. For example, with A,B,C and B checked: (2) gives [C], (2) again gives
	 * [C], and (2,true) gives []. In multiple choice, pos toggles, and clear forces it off.
	 */
	public void setCheckedItem(int pos, boolean clear) {
		boolean isItemChecked = this.getItem(pos).isChecked();
		
		Log.d(TAG, "SINGLECHOICE: " + isSingleChoice() + " ; ITEMCHECKED: " + isItemChecked + " (" + this.getName() + ")");
		
		if(this.isSingleChoice()) {
			if(clear || !isItemChecked) {
				int count = this.getItemCount();
				
				for(int i = 0; i < count; i++) {
					this.getItem(i).setChecked(false);
					this.checkedItems.remove(this.getItem(i));
				}
				
				this.getItem(pos).setChecked(!clear);
				if(!clear) {
					this.checkedItems.add(this.getItem(pos));
				}
			}
		}
		else {
			this.getItem(pos).setChecked(!clear && !isItemChecked);
			
			if(!clear && !isItemChecked) {
				this.checkedItems.add(this.getItem(pos));
			} else {
				this.checkedItems.remove(this.getItem(pos));
			}
		}		
	}
	
	/**
	 * Joins names through Filter.toString in the order the items were checked, e.g. "C,A". Gives
	 * an empty string when nothing is checked.
	 */
	public String getCheckedItems() {
		String s = "";
		
		if(this.checkedItems.size() > 0) {
			for(int i = 0; i < this.checkedItems.size(); i++) {
				if(i == 0) {
					s += String.valueOf(this.checkedItems.get(i));
				} else {
					s += "," + String.valueOf(this.checkedItems.get(i));
				}
			}
		}
		return s;
	}
	
	public String getCheckedItemsId() {
		String s = "";
		
		if(this.checkedItems.size() > 0) {
			for(int i = 0; i < this.checkedItems.size(); i++) {
				if(i == 0) {
					s += this.checkedItems.get(i).getId();
				} else {
					s += "," + this.checkedItems.get(i).getId();
				}
			}
		}
		return s;
	}
	
	/**
	 * Skips ids already added, so two checked entries that share an id appear once.
	 */
	public ArrayList<String> getCheckedItemsIdList() {
		ArrayList<String> checkedItemList = new ArrayList<String>();
		
		if(this.checkedItems.size() > 0) {
			for(int i = 0; i < this.checkedItems.size(); i++) {
				if(!checkedItemList.contains(this.checkedItems.get(i).getId())) {
					checkedItemList.add(this.checkedItems.get(i).getId());
				}	
			}
		}
		return checkedItemList;
	}
	
	/**
	 * Returns the live list, not a copy. Editing it directly bypasses setCheckedItem and can leave
	 * it out of step with the checked flags.
	 */
	public ArrayList<PublicFilter.Filter> getCheckedItemList() {
		return this.checkedItems;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<PublicFilter.Filter> getItems() {
		return items;
	}
	public void setItems(ArrayList<PublicFilter.Filter> items) {
		this.items = items;
	}
	
	public PublicFilter.Filter getItem(int pos) {
		return this.items == null ? null : this.items.get(pos);
	}
	
	public int getItemCount() {
		return this.items == null ? 0 : this.items.size();
	}
	
	public boolean isSingleChoice() {
		return singleChoice;
	}
	public void setSingleChoice(boolean singleChoice) {
		this.singleChoice = singleChoice;
	}
	public boolean isExtendable() {
		return extendable;
	}
	public void setExtendable(boolean extendable) {
		this.extendable = extendable;
	}
}
