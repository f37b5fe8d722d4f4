package com.brivivel.android.app.rest;

import static org.junit.Assert.assertEquals;

import com.brivivel.android.app.StandInTest;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;

import org.junit.Test;

public class RestApiModuleTest extends StandInTest {
    @Test
    public void signedConfigRequestIsDecrypted() {
        AppStageConfig config = app().houstonProvider.getApplicationConfig().toBlocking().single();
        assertEquals(6, config.data.features.size());
        assertEquals("Dr. Maya Chen", ((SpeakersFeature) config.data.features.get(0)).getItems().get(0).name);
    }
}
