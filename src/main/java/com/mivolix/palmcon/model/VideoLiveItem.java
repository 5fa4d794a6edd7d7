/*
 * VideoItem subclass that adds nothing; every member is inherited from VideoItem.
 */
package com.mivolix.palmcon.model;

public class VideoLiveItem extends VideoItem {
}
