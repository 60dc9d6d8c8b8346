package com.evrinor.aoffice.api.configs;

/**
 * Has no members and is not used by the request code shown.
 */
public class ApiPaths {
}
