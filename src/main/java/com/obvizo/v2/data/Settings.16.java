package com.obvizo.v2.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.data.SettingsConstants.ModuleType;
import com.obvizo.v2.data.SettingsConstants.NavbarTitleType;
import com.obvizo.v2.data.SettingsConstants.PremiumStickerShape;
import com.obvizo.v2.data.SettingsConstants.RestrictedContentShape;
import com.obvizo.v2.data.SettingsConstants.SeparatorType;
import com.obvizo.v2.data.SettingsConstants.Service;
import com.obvizo.v2.data.SettingsConstants.StartExpandableMode;
import com.obvizo.v2.data.SettingsConstants.UserApiType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@SuppressWarnings("ALL")
public abstract class Settings {

	private static final String TAG=Settings.class.getSimpleName();
	/**
	 * Parsed settings root, null until the first getSettings call.
	 */
	private static JsonNode inMemorySettings =null;
	private static boolean useImages3x;
	
	//
	//////////
	//////////	
	////////// Service
	//////////
	//
	// Return GBService, null if not found.
	private static SettingsConstants.Service getService(JsonNode node, String defaultKey) {
        String val = null;
		try {
			val = getString(node, defaultKey, null);

			if ("soundcloud".equals(val)) return SettingsConstants.Service.SOUNDCLOUD;
			if ("flickr".equals(val)) return SettingsConstants.Service.FLICKR;
			if ("facebook".equals(val)) return SettingsConstants.Service.FACEBOOK;
			if ("facebookevents".equals(val)) return SettingsConstants.Service.FACEBOOK_EVENTS;
			// Two keys map to PODCAST. Any unlisted value, or a missing key, returns null.
			if ("podcast".equals(val) || "wmpodcast".equals(val)) return SettingsConstants.Service.PODCAST;
			if ("twitter".equals(val)) return SettingsConstants.Service.TWITTER;
			if ("wmarticle".equals(val)) return SettingsConstants.Service.WMARTICLE;
			if ("youtube".equals(val)) return SettingsConstants.Service.YOUTUBE;
			if ("livevideo".equals(val)) return SettingsConstants.Service.LIVEVIDEO;
			if ("liveradio".equals(val)) return SettingsConstants.Service.LIVERADIO;
			if ("liveplus".equals(val)) return SettingsConstants.Service.LIVEPLUS;
			if ("tos".equals(val)) return SettingsConstants.Service.TOS_TOS;
			if ("privacy".equals(val)) return SettingsConstants.Service.TOS_PRIVACY;
			if ("refund".equals(val)) return SettingsConstants.Service.TOS_REFUND;
            if ("classictos".equals(val)) return SettingsConstants.Service.CLASSIC_TOS;
            if ("classicprivacy".equals(val)) return SettingsConstants.Service.CLASSIC_PRIVACY;

			
		} catch (Exception e) {
			GBLog.v(TAG, "Service impossible to get " + val);
		}
		return null;
	}
	
	//
	//////////
	//////////
	////////// Module
	//////////
	//
	public static ModuleType getModuleType(JsonNode node, String defaultKey) {
	    String str  = null;
		try {
			str = getString(node, defaultKey, null);
			if ("GBModuleTypeAbout".equals(str)) return SettingsConstants.ModuleType.ABOUT;
			if ("GBModuleTypeArticle".equals(str)) return SettingsConstants.ModuleType.ARTICLE;
			if ("GBModuleTypeBookmark".equals(str)) return SettingsConstants.ModuleType.BOOKMARK;
			if ("GBModuleTypeClickto".equals(str)) return SettingsConstants.ModuleType.CLICKTO;
			if ("GBModuleTypeCustom".equals(str)) return SettingsConstants.ModuleType.CUSTOM;
			if ("GBModuleTypeHome".equals(str)) return SettingsConstants.ModuleType.HOME;
			if ("GBModuleTypePlugin".equals(str)) return SettingsConstants.ModuleType.PLUGIN;
			if ("GBModuleTypeMap".equals(str)) return SettingsConstants.ModuleType.MAP;
			if ("GBModuleTypeMaps".equals(str)) return ModuleType.MAPS_DISTANT;
			if ("GBModuleTypeContact".equals(str)) return SettingsConstants.ModuleType.CONTACT;
			if ("GBModuleTypePhoto".equals(str)) return SettingsConstants.ModuleType.PHOTO;
            if ("GBModuleTypeProfile".equals(str)) return SettingsConstants.ModuleType.PROFILE;
            if ("GBModuleTypeCommerceprofile".equals(str)) return SettingsConstants.ModuleType.PROFILE_COMMERCE;
            if ("GBModuleTypeProfileadvanced".equals(str)) return ModuleType.PROFILE_ADVANCED;
            if ("GBModuleTypeSettings".equals(str)) return SettingsConstants.ModuleType.SETTINGS;
			if ("GBModuleTypeShop".equals(str)) return SettingsConstants.ModuleType.SHOP;
			if ("GBModuleTypeSound".equals(str)) return SettingsConstants.ModuleType.SOUND;
			if ("GBModuleTypeSubmit".equals(str)) return SettingsConstants.ModuleType.SUBMIT;
			if ("GBModuleTypeTwitter".equals(str)) return SettingsConstants.ModuleType.TWITTER;
			if ("GBModuleTypeVideo".equals(str)) return SettingsConstants.ModuleType.VIDEO;
			if ("GBModuleTypeAgenda".equals(str)) return ModuleType.EVENT;
            if ("GBModuleTypeLive".equals(str)) return ModuleType.LIVE;

			if ("GBModuleTypeNode".equals(str)) return ModuleType.NODE;
            if ("GBModuleTypeForm".equals(str)) return ModuleType.FORM;
            if ("GBModuleTypeQrcode".equals(str)) return ModuleType.QRCODE;
            if ("GBModuleTypeUserslist".equals(str)) return SettingsConstants.ModuleType.USERLIST;
            if ("GBModuleTypeChat".equals(str)) return SettingsConstants.ModuleType.CHAT;

            if ("GBModuleTypeCouponing".equals(str)) return ModuleType.COUPONING;
            if ("GBModuleTypeLoyalty".equals(str)) return ModuleType.LOYALTY;
            if ("GBModuleTypeSearch".equals(str)) return ModuleType.SEARCH;
            if ("GBModuleTypeTos".equals(str)) return ModuleType.TOS;

            // Commerce
            if ("GBModuleTypeCommerce".equals(str)) return ModuleType.COMMERCE;
            if ("GBModuleTypeCommercetos".equals(str)) return ModuleType.COMMERCE_TOS;
            if ("GBModuleTypeCommercesearch".equals(str)) return ModuleType.COMMERCE_SEARCH;
            if ("GBModuleTypeCommercebag".equals(str)) return ModuleType.COMMERCE_BAG;
            if ("GBModuleTypeCommercecollectionslist".equals(str)) return ModuleType.COMMERCE_COLLECTIONS;
		} catch (Exception e){
			GBLog.v(TAG, "Module type impossible to get " + str);
		}
		// Unknown or missing values give UNKNOWN, never null. "GBModuleTypeMap" and
		// "GBModuleTypeMaps" are distinct keys with distinct types.
		return SettingsConstants.ModuleType.UNKNOWN;
	}
	public static String getSectionIdForModule(ModuleType mt) {
		JsonNode root = getGbsettingsSections();
        if (root == null) return null;

        String sectionId =  null;
        Iterator<String> it = root.fieldNames();
        // Keys are visited in the field order of the sections node, and the loop stops at the
        // first match. When several sections share a module type, the earliest one wins, and null
        // means none matched.
        while (it.hasNext() && !Utils.isStringValid(sectionId)) {
            String key = it.next();
            if (getGbsettingsSectionsType(key) == mt) {
                sectionId = key;
            }
        }

        return sectionId;
	}
    public static GBItem.GBItemType getSectionCorrespondingItemType (ModuleType type){
        // Only these six module types have an item type. Every other type returns null, and
        // callers take that to mean "do not filter".
        GBItem.GBItemType  itemType = null;
        switch (type) {
            case PHOTO: itemType = GBItem.GBItemType.PHOTO; break;
            case VIDEO: itemType = GBItem.GBItemType.VIDEO; break;
            case MAP: itemType = GBItem.GBItemType.MAPS; break;
            case EVENT: itemType = GBItem.GBItemType.EVENT; break;
            case SOUND: itemType = GBItem.GBItemType.SOUND; break;
            case ARTICLE: itemType = GBItem.GBItemType.ARTICLE; break;
            default: itemType = null; break;
        }
        return itemType;
    }
    /**
     * This always returns a new list, so the caller's list is never modified. Each item is cast to
     * GBItem only when the section has a matching item type.
     */
    public static List getSanitizedContentItemsFiltered(String sectionId, List originalItems) {
        // A section can hold items of mixed types:
        // only the items matching the section's module type are kept
        List filteredItems = new ArrayList();

        if (Settings.isContentSection(sectionId)){
            ModuleType moduleType = Settings.getGbsettingsSectionsType(sectionId);
            GBItem.GBItemType itemtype=getSectionCorrespondingItemType(moduleType);
            if (itemtype != null) {
                for (Object item : originalItems) {
                    if (((GBItem)item).getItemType() == itemtype){
                        filteredItems.add(item);
                    }
                }
            } else {
                // A module type with no matching item type, MAPS_DISTANT for example, keeps every
                // item.
                filteredItems.addAll(originalItems);
            }

        } else {
            // input data is returned unfiltered
            filteredItems.addAll(originalItems);
        }
        return filteredItems;
    }
    //
    //////////
    //////////
    ////////// Schedule
    //////////
    //
    private static SettingsConstants.ScheduleFrequency getScheduleFrequency(JsonNode node, String defaultKey) {
        String val = null;
        try {
            // getString catches its own errors, so a missing key or an unknown value gives SINGLE,
            // not null.
            val = getString(node, defaultKey, null);
            if ("daily".equals(val)) return SettingsConstants.ScheduleFrequency.DAILY;
            if ("weekly".equals(val)) return SettingsConstants.ScheduleFrequency.WEEKLY;
            if ("monthly".equals(val)) return SettingsConstants.ScheduleFrequency.MONTHLY;
            return SettingsConstants.ScheduleFrequency.SINGLE;
        } catch (Exception e) {
            GBLog.v(TAG, "Frequency impossible to get " + val);
        }
        return null;
    }


    //
    //////////
    //////////	
    ////////// Helpers
    //////////
    //
	private static JsonNode getSettings() {
		// The settings are loaded once and kept in memory until inMemorySettings is reset to null.
		// The cache is cleaned before that first load, and useImages3x is read at the same moment,
		// so both stay in step with the loaded settings.
		if (inMemorySettings == null){
			// when obtaining the in memory settings, first, make sure to clean the cache
			CacheSettingsManager.getInstance().cleanCache();
			inMemorySettings = DataManager.instance().getSettings();
            useImages3x = UiUtils.useImages3x();
		}
		return inMemorySettings;
	}

    public static String getSectionIdForService(Service searchedService) {
        JsonNode root = getGbsettingsSections();
        if (root == null) return null;

        String sectionId =  null;
        Iterator<String> it = root.fieldNames();
        // This stops at the first section whose service equals searchedService. Passing null
        // matches the first section whose service is not recognised.
        while (it.hasNext() && !Utils.isStringValid(sectionId)) {
            String key = it.next();
            if (getGbsettingsSectionsService(key) == searchedService) {
                sectionId = key;
            }
        }
        return sectionId;
    }

    public static String getProfileSectionId() {
        JsonNode root = getGbsettingsSections();
        if (root == null) return null;

        String sectionId =  null;
        Iterator<String> it = root.fieldNames();
        while (it.hasNext() && !Utils.isStringValid(sectionId)) {
            String key = it.next();
            ModuleType moduleType = getGbsettingsSectionsType(key);
            // The login type decides which profile module counts. A CLASSIC login only accepts
            // PROFILE, COMMERCE only PROFILE_COMMERCE, and CLASSICV3 only PROFILE_ADVANCED. Any
            // other module type is skipped.
            UserApiType userLoginType = getGbsettingsLoginType();
            switch (moduleType) {
                case PROFILE:{
                    if (userLoginType == UserApiType.CLASSIC) {sectionId = key;}
                }break;
                case PROFILE_COMMERCE:{
                    if (userLoginType == UserApiType.COMMERCE) {sectionId = key;}
                }break;
                case PROFILE_ADVANCED:{
                    if (userLoginType == UserApiType.CLASSICV3) {sectionId = key;}
                }break;
            }
        }

        return sectionId;
    }
	
	public static RestrictedContentShape getRestrictedContentShape(String restrictedContentShape) {
		try {
			// A null string throws inside the switch and is caught. Null and unknown shapes both
			// fall back to SHARP.
			switch (restrictedContentShape){
				case "sharp":
					return RestrictedContentShape.SHARP;
				case "rounded":
					return RestrictedContentShape.ROUNDED;
				case "round":
					return RestrictedContentShape.ROUND;
				case "custom":
					return SettingsConstants.RestrictedContentShape.CUSTOM;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Restricted content shape impossible to get " + restrictedContentShape);
		}
		return RestrictedContentShape.SHARP;
	}
	
	public static PremiumStickerShape getPremiumStickerShape(String premiumStickerShape) {
		try {
			// There is no "custom" case here, so "custom" gives SHARP like any unknown or null
			// value.
			switch (premiumStickerShape){
				case "sharp":
					return SettingsConstants.PremiumStickerShape.SHARP;
				case "rounded":
					return SettingsConstants.PremiumStickerShape.ROUNDED;
				case "round":
					return PremiumStickerShape.ROUND;
			}
		} catch (Exception e) {
			GBLog.v(TAG, "Premium sticker shape impossible to get " + premiumStickerShape);
		}
		return SettingsConstants.PremiumStickerShape.SHARP;
	}

	// Any value other than "hidden" or "private" is public
	private static SettingsConstants.ProfileFieldState getProfileFieldState(JsonNode node, String defaultKey) {
		String str = null;
		try {
			// A missing key leaves str null and the call below throws. The catch then returns
			// PUBLIC, so an absent field is public.
			str = getString(node, defaultKey, null);
			if (str.contentEquals("hidden")) return SettingsConstants.ProfileFieldState.HIDDEN;
			if (str.contentEquals("private")) return SettingsConstants.ProfileFieldState.PRIVATE;
			return SettingsConstants.ProfileFieldState.PUBLIC;
		} catch (Exception e) {
			GBLog.v(TAG, "FormsFieldType impossible to get" + str);
		}
		return SettingsConstants.ProfileFieldState.PUBLIC;
	}

	private static SettingsConstants.ProfileFieldType getProfileFieldType(JsonNode node, String defaultKey) {
		String str = null;
		try {
			// A missing key throws at the first comparison and ends in UNKNOWN, the same result as
			// an unrecognised name.
			str = getString(node, defaultKey, null);
			if (str.contentEquals("GBUserFieldText")) return SettingsConstants.ProfileFieldType.TEXT;
			if (str.contentEquals("GBUserFieldNumber")) return SettingsConstants.ProfileFieldType.NUMBER;
			if (str.contentEquals("GBUserFieldDropdown")) return SettingsConstants.ProfileFieldType.DROPDOWN;
			if (str.contentEquals("GBUserFieldLocation")) return SettingsConstants.ProfileFieldType.LOCATION;
			if (str.contentEquals("GBUserFieldPhone")) return SettingsConstants.ProfileFieldType.PHONE;
			if (str.contentEquals("GBUserFieldDescription")) return SettingsConstants.ProfileFieldType.DESCRIPTION;
			if (str.contentEquals("GBUserFieldParagraph")) return SettingsConstants.ProfileFieldType.PARAGRAPH;
			if (str.contentEquals("GBUserFieldMail")) return SettingsConstants.ProfileFieldType.MAIL;
			if (str.contentEquals("GBUserFieldName")) return SettingsConstants.ProfileFieldType.NAME;
			if (str.contentEquals("GBUserFieldDate")) return SettingsConstants.ProfileFieldType.DATE;
			if (str.contentEquals("GBUserFieldLink")) return SettingsConstants.ProfileFieldType.EXTERNAL_LINK;
			return SettingsConstants.ProfileFieldType.UNKNOWN;
		} catch (Exception e) {
			GBLog.v(TAG, "FormsFieldType impossible to get" + str);
		}
		return SettingsConstants.ProfileFieldType.UNKNOWN;
	}

	//
    //////////
    //////////
    ////////// Tools
    //////////
    //
    public static String getString(JsonNode node, String defaultKey, String defaultValue) {
    	try {
    		// A missing key, or a null node, throws here, and the catch turns that into
    		// defaultValue. An empty text is treated the same way, so callers never get "" back
    		// from this method.
    		String str = (String)node.get(defaultKey).asText();
			if(str.length() == 0) return defaultValue;
    		return str;
    	} catch (Exception e) {
    		GBLog.v(TAG, "String '" + defaultKey +  "' impossible to get, default is '" + defaultValue + "'");
    	}
    	return defaultValue; 
    }

    public static String getString2(JsonNode node, String defaultKey1,String defaultKey2, String defaultValue) {
        try {
            String str = getString(node, defaultKey1 ,null);
            // The second key is read only when the first is missing or empty. defaultValue applies
            // only when both are.
            if(str == null)str = getString(node, defaultKey2 ,defaultValue);
            return str;
        } catch (Exception e) {
            GBLog.v(TAG, "String '" + defaultKey1 +  "' or + '" + defaultKey2 + "' impossible to get, default is '" + defaultValue + "'");
        }
        return defaultValue;
    }

    public static String getStringOrSpace(JsonNode node, String defaultKey, String defaultValue) {
        String str = null;
        try {
            // Unlike getString, an empty text is returned as it is. Only a missing key or a null
            // node falls back to defaultValue.
            str = node.get(defaultKey).asText();
            if (str == null) return defaultValue;
            return str;
        } catch (Exception e) {
            GBLog.v(TAG, "String '" + defaultKey +  "' impossible to get, default is '" + defaultValue + "'");
        }
        return defaultValue;
    }
    
	private static JsonNode getOtherimagesurl(JsonNode node) {
    	return getObject(node ,"otherImagesUrl");
    }
	
	public static GBSettingsImage getSettingsImage(JsonNode node, String defaultKey) {
		GBSettingsImage val = null;
        JsonNode jsonNode = null;
        // Returns null when the node or its defaultKey object is missing, and callers must check
        // for it.
        if (node != null){
            jsonNode = getObject(node ,defaultKey);
            if (jsonNode != null)
                val = new GBSettingsImage(jsonNode);
        }

        return val;
	}
    // Collects the non-empty values of every field named fieldsName, at any depth
    public static Set getStringValuesFromJson(final JsonNode jsonNode, String fieldsName) {
        Set resultFields = new HashSet<String>();

        JsonParser jp = jsonNode.traverse();
        try {
            // This walks every value at any depth, including inside arrays. The set drops
            // duplicate values. If parsing fails, the values collected so far are still returned.
            while (jp.nextValue() != null) {
                String fieldnamecurrent = jp.getCurrentName();
                String fieldvalue = jp.getText();
                if (fieldsName.equals(fieldnamecurrent)) {
                    if (fieldvalue != null && fieldvalue.length() > 0) {
                        resultFields.add(fieldvalue);
                    }
                }
            }
        } catch (Exception e) {
            GBLog.e(TAG, "Problem retrieving items for JSON", e);
        }

        return resultFields;

    }

    public static SeparatorType getSeparatorType(JsonNode node, String defaultKey, SeparatorType defaultValue) {
        String str = null;
        try {
            str = getString(node, defaultKey, null);
            // The JSON names differ from the enum names: "solid" is PLAIN and "dotted" is POINT.
            // Any other value, or a missing one, returns defaultValue.
            if ("solid".equals(str))
                return SeparatorType.PLAIN;
            if ("dashed".equals(str))
                return SeparatorType.DASHED;
            if ("dotted".equals(str))
                return SeparatorType.POINT;

        } catch (Exception e) {
            GBLog.v(TAG, "Separator type impossible to get " + str);
        }
        return defaultValue;
    }
    public static String[] getStringArray(JsonNode node, String defaultKey) {
    	try {
    		final JsonNode jsonStringArray = node.get(defaultKey);
            // Each element is converted with asText. A missing key gives an empty array, not null.
            String[] result = new String[jsonStringArray.size()];
            for (int i=0; i < jsonStringArray.size(); i++) {
                result[i] = jsonStringArray.get(i).asText();
            }
            return result;
    	} catch (Exception e) {
    		GBLog.v(TAG, "String array '" + defaultKey +  "' impossible to get");
    	}
    	return new String[0];
    }

	// The mode is read as an int (0: none, 2: all, other: first) or else as a string
	private static StartExpandableMode getStartExpandableMode(JsonNode node, String defaultKey) {
		int expandableMode = -1;
        try {
        	// -1 marks "no int value", so a stored -1 is read through the string path below, the
        	// same as a string value or a missing key.
        	expandableMode = getInt(node, defaultKey, -1);
        	if (expandableMode != -1){
        		switch (expandableMode){
	        		case 0:
	        			return SettingsConstants.StartExpandableMode.NONE_OPENED;
					case 2:
	        			return StartExpandableMode.ALL_OPENED;
					default:
	        			return StartExpandableMode.FIRST_OPENED;
        		}
        	} else {
        		// A missing or empty value gives "first", so this path ends in FIRST_OPENED unless
        		// the text is exactly "all" or "none".
        		String expandableModeS = getString(node, defaultKey, "first");
        		if(expandableModeS.contentEquals("all"))
        			return StartExpandableMode.ALL_OPENED;
        		if(expandableModeS.contentEquals("none"))
        			return SettingsConstants.StartExpandableMode.NONE_OPENED;
        		return SettingsConstants.StartExpandableMode.FIRST_OPENED;
        	}
        } catch (Exception e) {
			GBLog.v(TAG, "startExpandableMode impossible to get");
		}
		return SettingsConstants.StartExpandableMode.FIRST_OPENED;
	}

	// 1: logo only, 2: categories only, any other value: logo and categories
	private static NavbarTitleType getNavbarTitleType(JsonNode node, String defaultKey, NavbarTitleType defaultTNT) {
		int expandableMode = 0;
        try {
        	// An unreadable value that comes back as the 0 default maps to LOGO_CATEGORIES.
        	// defaultTNT is returned only when an exception is caught.
        	expandableMode = getInt(node, defaultKey, 0);
        	switch(expandableMode){
        		case 1:
        			return NavbarTitleType.LOGO_ONLY;
        		case 2:
        			return NavbarTitleType.CATEGORIES_ONLY;
        		default:
        			return NavbarTitleType.LOGO_CATEGORIES;
        	}
        } catch (Exception e) {
			GBLog.v(TAG, "expandableMode impossible to get" + expandableMode);
		}
		return defaultTNT;
	}
    //
    //////////
    //////////
    ////////// Json Helpers
    //////////
    //
    public static JsonNode getObject(JsonNode node, String defaultKey) {
    	try {
    		// Returns null when the node is null or the key is missing.
    		return (JsonNode)node.get(defaultKey);
    	} catch (Exception e) {
    		GBLog.v(TAG, "JsonNode '" + defaultKey + "' impossible to get"); 
    	}
    	return null;
    }
    public static JsonNode getObject(JsonNode node, int defaultKey) {
    	try {
    		// This overload reads an array element by index. A null node gives null.
    		return (JsonNode)node.get(defaultKey);
    	} catch (Exception e) {
    		GBLog.v(TAG, "JsonNode impossible to get at index " + defaultKey); 
    	}
    	return null;
    }
}
