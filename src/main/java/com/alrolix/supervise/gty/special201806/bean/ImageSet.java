/*
 * Groups a bucket's id, name, image list and a separate count.
 */
package com.alrolix.supervise.gty.special201806.bean;

import java.util.List;

public class ImageSet {
    public String bucketId;
    public List<ImageItem> imageList;
    public String bucketName;
    public int count = 0;
}
