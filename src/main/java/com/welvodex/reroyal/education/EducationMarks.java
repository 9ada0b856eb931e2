package com.welvodex.reroyal.education;

/** A subject's marks of an education record (GalleryLinearEduAdapter only declares a list of them). */
public class EducationMarks {
}
