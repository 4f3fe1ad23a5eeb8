package com.zenletix.offline.bean;

/** The trainings changed (a sign-in, notes sent): their lists reload. */
public class EventRefresh {
}
