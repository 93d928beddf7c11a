package com.dornerio.tbapp.volley;

/**
 * Volley client for the student's own endpoints. The dashboard only creates it (which sets up the
 * shared retry policy and preferences of BaseApi); the student calls it makes live in ProfileApi.
 */
public class StudentApi extends BaseApi {
}
