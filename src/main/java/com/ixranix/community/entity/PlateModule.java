package com.ixranix.community.entity;

public class PlateModule {
}
