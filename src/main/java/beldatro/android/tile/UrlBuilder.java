package beldatro.android.tile;

/**
 * Tile addresses: base/L{level}/R{row}/C{col}.{extension}, with the row and column as 8-digit hex
 * numbers, in upper case when the tile set asks for it.
 */
final class UrlBuilder {

	private UrlBuilder() {
	}

	static StringBuilder build(String base, String level, String colHex, String rowHex, String extension, boolean upperCase) {
		if (upperCase) {
			colHex = colHex.toUpperCase();
			rowHex = rowHex.toUpperCase();
		}
		return new StringBuilder(base).append("/L").append(level).append("/R").append(rowHex)
				.append("/C").append(colHex).append('.').append(extension);
	}
}
