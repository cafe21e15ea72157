package com.garvafen.cars24dealer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;

/** The dealer.api rewrite every backend call of every job goes through. */
public class CommonJSONTest {
    /**
     * The property is read when each test instance is built, before the test changes it, so
     * restore can put it back.
     */
    private final String given = System.getProperty("dealer.api");

    @After
    public void restore() {
        if (given == null) {
            // Clearing the property when it was unset, rather than writing a value, leaves later
            // tests with no property at all.
            System.clearProperty("dealer.api");
        } else {
            System.setProperty("dealer.api", given);
        }
    }

    @Test
    public void schemeAndHostAreReplacedAndThePathKept() {
        System.setProperty("dealer.api", "http://127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/MyCar",
                CommonJSON.apiUrl("http://api.example/4wheelsdrive_dev/4wheels_api/Wheeldrive_api/MyCar"));
        assertEquals("http://127.0.0.1:8080/api/GetRC", CommonJSON.apiUrl("https://dealer-api.example/api/GetRC"));
    }

    @Test
    public void everyBackendUrlIsHttps() throws Exception {
        for (Field url : AppApis.class.getFields()) {
            assertTrue(url.getName(), ((String) url.get(null)).startsWith("https://"));
        }
    }

    @Test
    public void withoutThePropertyTheUrlIsUsedAsWritten() {
        System.clearProperty("dealer.api");
        assertEquals("https://dealer-api.example/api/GetRC", CommonJSON.apiUrl("https://dealer-api.example/api/GetRC"));
    }
}
