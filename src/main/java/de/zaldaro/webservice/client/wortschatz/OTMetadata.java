package de.zaldaro.webservice.client.wortschatz;

/**
 * The "metaData" object of the OpenThesaurus answer. Nothing reads its content.
 */
public class OTMetadata {
}
