package com.welvodex.reroyal.dashboard.eventandnews;

/** A news item; NoticeEvents only declares a list of them. */
public class EventnewsModel {
}
