/*
 * Holds the settings of one tile map as read from its resource XML, keeping every value as the raw
 * attribute text and converting only units-per-pixel entries to float when they are read.
 */
package beldatro.android.tilemap;

import java.util.ArrayList;

/**
 * 타일맵 정보
 *
 */
public class TileMapInfo {
	/**
	 * Each of these fields is null until its setter runs, and it stays null when the source
	 * attribute was missing.
	 */
	private String version;
	private String minX;
	private String minY;
	private String maxX;
	private String maxY;
	private String originX;
	private String originY;
	private String width;
	private String height;
	private String extension;
	private String profile;
	private String minLevel;
	private String maxLevel;
	private String hdProfile;
	private String hdExtension;
	private String hdMinLevel;
	private String hdMaxLevel;
	private String caseType;
	/**
	 * One entry per zoom level, in insertion order, so index i gives the units-per-pixel of the
	 * i-th level.
	 */
	private ArrayList<String> unitsPerPixel = new ArrayList<String>();
	
	
	public float getUnitsPerPixel(int index) {
		// Throws IndexOutOfBoundsException past the last entry, NullPointerException for a null
		// entry, and NumberFormatException for non-numeric text.
		return Float.parseFloat(unitsPerPixel.get(index));
	}
	public String getVersion() {
		return version;
	}
	public void insertUnitsPerPixel(int index, String unitsPerPixel) {
		// List.add(index, ...) shifts later entries right, so index must lie between 0 and the
		// current size; appending with 0, 1, 2… keeps document order.
		this.unitsPerPixel.add(index, unitsPerPixel);
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getMinX() {
		return minX;
	}
	public void setMinX(String minX) {
		this.minX = minX;
	}
	public String getMinY() {
		return minY;
	}
	public void setMinY(String minY) {
		this.minY = minY;
	}
	public String getMaxX() {
		return maxX;
	}
	public void setMaxX(String maxX) {
		this.maxX = maxX;
	}
	public String getMaxY() {
		return maxY;
	}
	public void setMaxY(String maxY) {
		this.maxY = maxY;
	}
	public String getWidth() {
		return width;
	}
	public void setOriginX(String originX) {
		this.originX = originX;
	}
	public String getExtension() {
		return extension;
	}
	public void setOriginY(String originY) {
		this.originY = originY;
	}
	public String getProfile() {
		return profile;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getMinLevel() {
		return minLevel;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getMaxLevel() {
		return maxLevel;
	}
	public void setExtension(String extension) {
		this.extension = extension;
	}
	public String getHdProfile() {
		return hdProfile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	public String getHdExtension() {
		return hdExtension;
	}
	public void setMinLevel(String minLevel) {
		this.minLevel = minLevel;
	}
	public String getHdMaxLevel() {
		return hdMaxLevel;
	}
	public void setMaxLevel(String maxLevel) {
		this.maxLevel = maxLevel;
	}
	public String getCaseType() {
		return caseType;
	}
	/**
	 * True when the HD tile set's caseType is "upper": its file names use upper-case hex digits.
	 */
	public boolean isHdScaled() {
		// Calling equalsIgnoreCase on the literal makes a null caseType return false, and "UPPER"
		// or "Upper" also count as a match.
		return "upper".equalsIgnoreCase(caseType);
	}
	public void setHdProfile(String hdProfile) {
		this.hdProfile = hdProfile;
	}
	public void setHdMinLevel(String hdMinLevel) {
		this.hdMinLevel = hdMinLevel;
	}
	public void setHdExtension(String hdExtension) {
		this.hdExtension = hdExtension;
	}
	public void setHdMaxLevel(String hdMaxLevel) {
		this.hdMaxLevel = hdMaxLevel;
	}
	public void setCaseType(String caseType) {
		this.caseType = caseType;
	}

}
