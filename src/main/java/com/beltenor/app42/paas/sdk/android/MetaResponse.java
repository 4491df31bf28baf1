package com.beltenor.app42.paas.sdk.android;

import java.util.ArrayList;

/**
 * Holds parsed JSON documents; each MetaResponse$JSONDocument adds itself to jsonDocList when it
 * is constructed.
 */
public class MetaResponse {

	public ArrayList<MetaResponse$JSONDocument> jsonDocList;

	public MetaResponse(){
		jsonDocList = new ArrayList<MetaResponse$JSONDocument>();
	}
	
	public void setJsonDocList(ArrayList<MetaResponse$JSONDocument>  jsonDocList){
		this.jsonDocList = jsonDocList;
	}

	public ArrayList<MetaResponse$JSONDocument> getJsonDocList() {
		return jsonDocList;
	}

}
