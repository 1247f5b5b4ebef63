package com.rennedex.partner.model;

import java.io.Serializable;

/**
 * Gson model of one entry of a job's "JobImage" array (images sent through imageapi/addimage with
 * ref_type Job). Nothing reads its fields yet.
 */
public class JobImage implements Serializable {
    private String image_id, img_name, img_path, image_type, is_front;
}
