/*
 * Holds a list of documents, each an inner JSONDocument tied to one MetaResponse. Creating a
 * document through an instance puts it in that instance's current list, so setJsonDocList changes
 * where later documents go but leaves earlier ones where they were. Each document carries its
 * text, id, timestamps, event, location, ACL set and owner through plain getters and setters.
 */
package com.beltenor.app42.paas.sdk.android;

import com.beltenor.app42.paas.sdk.android.storage.GeoTag;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Holds parsed JSON documents; each JSONDocument adds itself to jsonDocList when it is
 * constructed.
 */
public class MetaResponse {

	public ArrayList<JSONDocument> jsonDocList;

	public MetaResponse(){
		jsonDocList = new ArrayList<JSONDocument>();
	}
	
	public void setJsonDocList(ArrayList<JSONDocument>  jsonDocList){
		this.jsonDocList = jsonDocList;
	}

	public ArrayList<JSONDocument> getJsonDocList() {
		return jsonDocList;
	}

	/**
	 * An inner, non-static class, so it is created through an outer instance such as meta.new
	 * JSONDocument(); the constructor needs that outer list.
	 */
	public class JSONDocument {

		public String jsonDoc;
		public String docId;
		public String createdAt;
		public String event;
		public String updatedAt;
		public GeoTag loc;
		public HashSet<ACL> aclList;
	
		public JSONDocument() {
			// Starts empty, so getAclList returns an empty set rather than null until setAclList
			// replaces it.
			aclList = new HashSet<ACL>();
			jsonDocList.add(this);
		}

		public String getJsonDoc() {
			return jsonDoc;
		}

		public void setJsonDoc(String prop) {
			jsonDoc = prop;
		}

		public String getDocId() {
			return docId;
		}

		public void setDocId(String docId) {
			this.docId = docId;
		}

		public String getCreatedAt() {
			return createdAt;
		}

		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}

		public void setEvent(String event){
			this.event = event;
		}
		public String getEvent(){
			return this.event;
		}

		public void setUpdatedAt(String updatedAt) {
			this.updatedAt = updatedAt;
		}

		public String getUpdatedAt() {
			return updatedAt;
		}

		@Override
		public String toString(){
			String str = super.toString();

			// Both fields must be set to get "id : json"; with either null the default Object text
			// is kept.
			if(docId!=null && jsonDoc!=null)
				str = docId +" : "+jsonDoc;

			return str;
		}
	
		public GeoTag getLocation() {
			return this.loc;
		}

		public void setLocation(GeoTag location) {
			this.loc = location;
		}
	
		public HashSet<ACL> getAclList(){
			return this.aclList;
		}
	
		public void setAclList(HashSet<ACL> aclList) {
			this.aclList = aclList;
		}
	
		private String owner;
		public String getOwner() {
			return owner;
		}
	
		public void setOwner(String owner) {
			this.owner = owner;
		}
	}
}
