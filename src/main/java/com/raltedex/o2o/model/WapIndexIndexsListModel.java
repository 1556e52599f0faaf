package com.raltedex.o2o.model;

public class WapIndexIndexsListModel {
}
