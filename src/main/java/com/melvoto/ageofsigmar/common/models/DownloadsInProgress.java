/*
 * Names which of the extract and book downloads are running.
 */
package com.melvoto.ageofsigmar.common.models;

public enum DownloadsInProgress {
	NEITHER, EXTRACT_ONLY, BOOK_ONLY, BOTH;
}
