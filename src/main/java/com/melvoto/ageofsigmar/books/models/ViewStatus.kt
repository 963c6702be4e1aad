package com.melvoto.ageofsigmar.books.models

// 1. New
// 2. New viewed
// 3. Viewed

enum class ViewStatus {
    /**
     * Book stores these by name, so renaming a constant breaks valueOf on saved records.
     */
    NEW,
    NEW_VIEWED,
    VIEWED
}
