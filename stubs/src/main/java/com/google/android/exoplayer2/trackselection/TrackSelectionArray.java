/* Stand-in for ExoPlayer 2 (2.5 API form), which no registry serves in that form: only the members RadioPlayer calls. */
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
