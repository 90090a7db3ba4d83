package com.dalnonix.apiweb.fitness.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Holds an instructor's uuid, name and avatar URL, read from a JSON object.
 */
public class DalnonixInstructorFitness implements Serializable {
	private String uuid;
	private String name;
	private String avatarUrl;

	/**
	 * With a null argument all three fields stay null. A missing key reads as an empty string
	 * through optString.
	 */
	public DalnonixInstructorFitness(JSONObject pJson) {
		if (pJson != null) {
			uuid = pJson.optString("uuid");
			name = pJson.optString("name");
			avatarUrl = pJson.optString("avatarUrl");
		}
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getName() {
		return name;
	}

	public String getUuid() {
		return uuid;
	}
}
