/*
 * Holds one broadcast advert record: its id, creation time, content text, link URL and a works_id,
 * all as Strings with getters and setters and no logic.
 */
package com.garrobex.data.enitity;

import com.framework.base.BaseEnitity;

/**
 *
 * <p>
 *   广播 实体类
 * </p>
 *
 */

public class BroadcastEnitity extends BaseEnitity {
    /**
     * Version id for Java serialization; keep it stable so stored copies still load.
     */
    private static final long serialVersionUID = 5675810982878623934L;
    private String createtime;
    private String id;
    private String advertisement_content;
    private String advertisement_url;
    /**
     * String like ArtistWorkEnitity.id, so it can be compared with that id as text.
     */
    private String works_id;


    
    
    public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAdvertisement_content() {
		return advertisement_content;
	}
	public void setAdvertisement_content(String advertisement_content) {
		this.advertisement_content = advertisement_content;
	}
	public String getAdvertisement_url() {
		return advertisement_url;
	}
	public void setAdvertisement_url(String advertisement_url) {
		this.advertisement_url = advertisement_url;
	}
	public String getWorks_id() {
		return works_id;
	}
	public void setWorks_id(String works_id) {
		this.works_id = works_id;
	}

}
