package com.obdevio.mml.pojo;

/**
 * Holds one MASTER row.
 */
public class Master extends BaseDo {

	private String id;
	private String type;
	private String entryname;
	private String image;
	private String astatus;
	private String createdon;
	private String modifiedon;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getEntryname() {
		return entryname;
	}
	public String getImage() {
		return image;
	}
	public String getAstatus() {
		return astatus;
	}
	public String getCreatedon() {
		return createdon;
	}
	public void setCreatedon(String createdon) {
		this.createdon = createdon;
	}
	public String getModifiedon() {
		return modifiedon;
	}
	public void setModifiedon(String modifiedon) {
		this.modifiedon = modifiedon;
	}

	public Master() {
		super();
	}
}
