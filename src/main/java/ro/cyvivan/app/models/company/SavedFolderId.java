package ro.cyvivan.app.models.company;

/**
 * Holds one folder id; it reads 0 until setIdfolder is called.
 */
public class SavedFolderId {

	protected int idfolder; 
	
	/**
	 * @return the idfolder
	 */
	public int getIdfolder() {
		return idfolder;
	}

	/**
	 * @param idfolder the idfolder to set
	 */
	public void setIdfolder(int idfolder) {
		this.idfolder = idfolder;
	}

}
