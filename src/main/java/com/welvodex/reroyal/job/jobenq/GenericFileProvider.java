package com.welvodex.reroyal.job.jobenq;

import androidx.core.content.FileProvider;

//FileProvider  File provider is used to expose file to  outside of  application


public class GenericFileProvider extends FileProvider {
}
