package com.obdevio.mml.pojo;

/**
 * Holds one APPSECURITY row.
 */
public class AppSecurity extends BaseDo {

	private String id;
	private String type;
	private String password;
	private String hintque;
	private String hintans;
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
	public String getPassword() {
		return password;
	}
	public String getHintque() {
		return hintque;
	}
	public String getHintans() {
		return hintans;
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

	public AppSecurity() {
		super();
	}
}
